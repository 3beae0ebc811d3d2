package app.charitydocuments

/**
 * Members injector of CharityDocumentsActivity, implemented by the activity component.
 */
interface CharityDocumentsActivityInjector

package ui

/**
 * Callback a web view screen hands to its web view to hear about page loading.
 */
interface WebViewLoadingCallback

package app.common

/** A connected service client built by AppUtils.buildClient. */
interface ApiClient

/** Settings a service client is built with. */
class ClientSettings

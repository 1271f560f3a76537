/*
 * Holds shared network settings: socket address, timeouts, success code and the API base address.
 */
package com.lormera.network

class Constants {

    companion object{
        const val SOCKET_URL = "wss://api.notes.example"
        const val EMPTY_STRING = ""
        const val CODE_SUCCESS = 0
        const val CONNECT_TIMEOUT = 30L
        const val READ_TIMEOUT = 30L
        const val WRITE_TIMEOUT = 30L

        private const val TEST_HOST = "http://api-dev.notes.example"
        private const val ONLINE_HOST = "https://api.notes.example"
        private const val BASE_PATH = "/qiyinai/cy/api/"

        /**
         * The online host unless the "lormera.api.host" setting names another; TEST_HOST is never
         * chosen here.
         */
        val baseUrl : String
            get(){
                // Read on every access, so a property set later takes effect; a host ending in a
                // slash would give a double slash, since BASE_PATH starts with one.
                return (System.getProperty("lormera.api.host") ?: ONLINE_HOST) + BASE_PATH
            }

        const val WEB_HOST = "https://cy.notes.example"
    }

}

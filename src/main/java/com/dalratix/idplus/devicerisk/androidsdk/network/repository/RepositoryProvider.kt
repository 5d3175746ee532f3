/*
 * Lazily builds one ApiFactory and one RiskRepository per provider instance, creating each only on
 * first read.
 */
package com.dalratix.idplus.devicerisk.androidsdk.network.repository

import com.dalratix.idplus.devicerisk.androidsdk.webservice.ApiFactory

internal class RepositoryProvider {
    private val webServiceLazy = lazy {
        ApiFactory()
    }

    private val repositoryLazy = lazy {
        // Reading repository first also creates webService, because this block reads it and
        // invokes the factory for the service.
        RiskRepository(webService.invoke())
    }

    val webService by webServiceLazy
    val repository by repositoryLazy
}

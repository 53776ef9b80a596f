/*
 * Holds an identity provider's configuration as immutable values: endpoints and names as strings,
 * supported options as string lists and feature flags as booleans.
 */
package de.gartania.share.base.data.room.entity

/**
 * All 23 properties are non-nullable constructor parameters, so every one must be supplied, and
 * equality compares each list element by element.
 */
data class azureEntity(
    val authorization_endpoint: String,
    val claims_supported: List<String>,
    val cloud_graph_host_name: String,
    val cloud_instance_name: String,
    val device_authorization_endpoint: String,
    val end_session_endpoint: String,
    val frontchannel_logout_supported: Boolean,
    val http_logout_supported: Boolean,
    val id_token_signing_alg_values_supported: List<String>,
    val issuer: String,
    val jwks_uri: String,
    val kerberos_endpoint: String,
    val msgraph_host: String,
    val rbac_url: String,
    val request_uri_parameter_supported: Boolean,
    val response_modes_supported: List<String>,
    val response_types_supported: List<String>,
    val scopes_supported: List<String>,
    val subject_types_supported: List<String>,
    val tenant_region_scope: String,
    val token_endpoint: String,
    val token_endpoint_auth_methods_supported: List<String>,
    val userinfo_endpoint: String
)

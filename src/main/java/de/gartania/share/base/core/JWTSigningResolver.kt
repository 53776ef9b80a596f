/*
 * Signing key resolver for the jjwt parser that first asks claimsCallback whether a token's header
 * and claims are acceptable. When the callback answers false, it throws a JwtException, which
 * aborts parsing of that token. Only after the check passes is a SecretKeySpec built from header
 * values and returned for signature verification.
 */
package de.gartania.share.base.core

import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.SigningKeyResolverAdapter
import java.security.Key
import javax.crypto.spec.SecretKeySpec

/**
 * Resolve Token signing keys with additional Claims assertion.
 */
class JWTSigningResolver(val claimsCallback : (header: JwsHeader<*>?, claims: Claims?) -> Boolean) : SigningKeyResolverAdapter() {
    override fun resolveSigningKey(header: JwsHeader<*>?, claims: Claims?): Key {
        // Reject tokens whose claims don't match the expected values
        if (!claimsCallback(header, claims)) {
            throw JwtException("Claims to not match expected values. Do not Trust this JWT")
        }
        val keyBytes = header?.get("kid").toString().toByteArray(Charsets.UTF_8)
        val alg = header?.get("alg").toString()
        return SecretKeySpec(keyBytes, alg)
    }
}

#!/usr/bin/env bash
# The backend stand-in's TLS key (SAN localhost, 127.0.0.1) and a trust store holding its certificate,
# which the JVM is told to trust with -Djavax.net.ssl.trustStore.   usage: stub-tls.sh TARGETDIR
set -euo pipefail
T=$1; K=$T/stub-tls.p12; S=$T/stub-trust.p12
[ -f "$K" ] && [ -f "$S" ] && exit 0
rm -f "$K" "$S" "$T/stub.cer"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 -keystore "$K" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$K" -storepass changeit -file "$T/stub.cer"
keytool -importcert -noprompt -alias stub -file "$T/stub.cer" -keystore "$S" -storetype PKCS12 -storepass changeit

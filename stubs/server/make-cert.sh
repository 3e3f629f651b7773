#!/usr/bin/env bash
# Makes the local server stand-in's TLS certificate for localhost on this machine (run by the build,
# exec-maven-plugin, at generate-test-resources):
#   $1/localserver/localhost.p12   key and self-signed certificate of the server (CN/SAN localhost, 127.0.0.1)
#   $1/localserver/truststore.p12  that certificate alone: the JVM of the tests and of the start trusts it
#                                  through -Djavax.net.ssl.trustStore (see pom.xml)
# Kept when present, so a running server and the tests use the same certificate.
set -euo pipefail
D=${1:-target}/localserver
P=localserver
[ -f "$D/localhost.p12" ] && [ -f "$D/truststore.p12" ] && exit 0
mkdir -p "$D"
rm -f "$D/localhost.p12" "$D/truststore.p12" "$D/localhost.cer"
keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=localhost" -ext "SAN=dns:localhost,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$D/localhost.p12" -storepass "$P" -keypass "$P" >/dev/null 2>&1
keytool -exportcert -rfc -alias localhost -keystore "$D/localhost.p12" -storepass "$P" -file "$D/localhost.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias localhost -file "$D/localhost.cer" \
  -storetype PKCS12 -keystore "$D/truststore.p12" -storepass "$P" >/dev/null 2>&1
echo "make-cert.sh: localhost certificate in $D"

#!/usr/bin/env bash
# Stands in for the company's XMPP chat server (tsmxmpplib's TSMXMPP, TsmXMPPService, ChatActivity): starts Debian's
# prosody with prosody.cfg.lua next to this script on 127.0.0.1:5222 for the domain "companyvipcars", with a
# self-signed certificate for that domain and a Java trust store holding it (JDK's cacerts + that certificate),
# both made on the first run, and registers the XMPP accounts named as arguments (password: TsmXMPPService.PASSWORD_XMPP).
# Idempotent: a server already started from the same run directory is kept, existing accounts are re-registered.
#   usage: stubs/xmpp/start-prosody.sh [user ...]      (needs: prosody, openssl, keytool)
#   env:   XMPP_RUN_DIR (default /tmp/tsm-xmpp)  data, log, pid, certs/, truststore.p12 (password "changeit")
set -euo pipefail

here="$(cd "$(dirname "$0")" && pwd)"
cfg="$here/prosody.cfg.lua"
domain="companyvipcars"
password='<XMPP_PASSWORD>'
port=5222
export XMPP_RUN_DIR="${XMPP_RUN_DIR:-/tmp/tsm-xmpp}"
run="$XMPP_RUN_DIR"

mkdir -p "$run/data" "$run/certs"

if [ ! -s "$run/certs/$domain.crt" ] || [ ! -s "$run/certs/$domain.key" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=$domain" \
        -addext "subjectAltName=DNS:$domain" \
        -keyout "$run/certs/$domain.key" -out "$run/certs/$domain.crt" 2>/dev/null
    rm -f "$run/truststore.p12"
fi

if [ ! -s "$run/truststore.p12" ]; then
    rm -f "$run/truststore.p12.tmp"
    cacerts="$(dirname "$(dirname "$(readlink -f "$(command -v keytool)")")")/lib/security/cacerts"
    if [ -s "$cacerts" ]; then
        keytool -importkeystore -noprompt -srckeystore "$cacerts" -srcstorepass changeit \
            -destkeystore "$run/truststore.p12.tmp" -deststoretype PKCS12 -deststorepass changeit >/dev/null 2>&1
    fi
    keytool -importcert -noprompt -alias "$domain" -file "$run/certs/$domain.crt" \
        -keystore "$run/truststore.p12.tmp" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    mv "$run/truststore.p12.tmp" "$run/truststore.p12"
fi

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }

if ! { [ -s "$run/prosody.pid" ] && kill -0 "$(cat "$run/prosody.pid")" 2>/dev/null; }; then
    if port_open; then
        echo "start-prosody.sh: 127.0.0.1:$port is taken by another process (a system prosody? stop it first)" >&2
        exit 1
    fi
    prosody --config "$cfg" -D
fi

for _ in $(seq 1 100); do
    port_open && break
    sleep 0.1
done
if ! port_open; then
    echo "start-prosody.sh: prosody did not open 127.0.0.1:$port, see $run/prosody.log" >&2
    exit 1
fi

for user in "$@"; do
    prosodyctl --config "$cfg" register "$user" "$domain" "$password" >/dev/null
done

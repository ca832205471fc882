-- Stands in for the company's XMPP chat server (tsmxmpplib's TSMXMPP, used by TsmXMPPService and ChatActivity):
-- the config of Debian's prosody for the app's XMPP domain (R.string.xmpp_domain) on 127.0.0.1:5222,
-- STARTTLS required (self-signed certificate) and SCRAM-SHA-1 logins, as TSMXMPP asks.
-- Started by start-prosody.sh next to it, which makes the run directory, the certificate and the accounts.

local run_dir = ENV_XMPP_RUN_DIR or "/tmp/tsm-xmpp"

-- tests and CI may run as root; everything the server writes stays in run_dir
run_as_root = true
data_path = run_dir .. "/data"
pidfile = run_dir .. "/prosody.pid"
log = {
    { levels = { min = "info" }; to = "file"; filename = run_dir .. "/prosody.log" };
}

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_XMPP_PORT or "5222") }

modules_enabled = {
    "roster";
    "saslauth";
    "tls";
    "disco";
    "ping";
    "mam";
}
-- no server-to-server traffic
modules_disabled = { "s2s"; "s2s_auth_certs" }

authentication = "internal_hashed"
storage = "internal"
c2s_require_encryption = true
allow_registration = false
certificates = run_dir .. "/certs"

VirtualHost "companyvipcars"
    ssl = {
        key = run_dir .. "/certs/companyvipcars.key";
        certificate = run_dir .. "/certs/companyvipcars.crt";
    }

// Stands in for the HTTP client's TLS platform socket adapters.
package tlsplatform

import javax.net.ssl.SSLSocket

interface TlsSocketAdapter
class ClassSocketAdapter(@JvmField val sslSocketClass: Class<*>) : TlsSocketAdapter
class DeferredAdapter {
    interface Factory { fun matchesSocket(socket: SSLSocket): Boolean; fun create(socket: SSLSocket): TlsSocketAdapter }
}

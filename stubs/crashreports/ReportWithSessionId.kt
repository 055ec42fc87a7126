// Stands in for the crash SDK's report with its session id and file.
package crashreports

import java.io.File

class ReportWithSessionId(private val sessionId: String, private val reportFile: File) { fun sessionId() = sessionId; fun reportFile() = reportFile }

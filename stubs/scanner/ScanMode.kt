// Stand-in for the code scanner library's scan mode.
package scanner

enum class ScanMode {
    /** Stops the preview after each result. */
    SINGLE,
    /** Shows the preview and delivers no result. */
    PREVIEW
}

package rating

// Stands in for the premium SDK's pair of support addresses of the rate flow.
data class SupportEmails(val primary: String, val secondary: String)

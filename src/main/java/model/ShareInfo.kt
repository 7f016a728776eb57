package model

/** The four values of a tip result that the share dialog shows and sends. */
data class ShareInfo(
    val firstValue: String,
    val secondValue: String,
    val thirdValue: String,
    val fourthValue: String
)

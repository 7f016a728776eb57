// Stand-in for renamed internals of the sign-in SDK (not served); only a branch that no job runs
// names them: just what app.locale.AppUtils calls.
package auth

open class MfaInfo

class PhoneInfo(val uid: String?, val displayName: String?, val enrollmentTimestamp: Long, val phoneNumber: String) : MfaInfo()

class TotpMfaInfo(val displayName: String?, val enrollmentTimestamp: Long, val uid: String?, val totpInfo: Any) : MfaInfo()

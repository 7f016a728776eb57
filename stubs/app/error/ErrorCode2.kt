// Stand-in name for the math library's message codes: the app's exceptions in app.error format
// them (NullArgumentException already takes them as LocalizedCoreFormats), so this points there.
package app.error

typealias ErrorCode2 = org.hipparchus.exception.LocalizedCoreFormats

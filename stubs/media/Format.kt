// Stand-in for the media player's track format (the player is not served here): only the MIME
// type that calc.expression.ExpressionHelper reads.
package media

class Format(@JvmField val mimeType: String?)

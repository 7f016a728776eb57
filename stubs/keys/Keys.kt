// Stand-ins for renamed classes of the math library the app shipped with (no served package has them
// under these names); app.random2.UniformRealDistribution only uses them as registry keys.
package keys

class KeyA
class KeyB
class KeyC
class KeyD

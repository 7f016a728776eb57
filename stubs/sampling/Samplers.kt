// Stand-ins for renamed sampler classes of the math library the app shipped with (no served package
// has them under these names); app.random2.UniformRealDistribution only uses them as registry keys.
package sampling

class SamplerA
class SamplerB
class SamplerC
class SamplerD
class SamplerE
class SamplerF
class SamplerG

// Stand-ins for renamed internals of the SDKs' component registry (not served): a factory of a
// component and the container it reads its dependencies from; nothing registers components here.
package components

interface ComponentLookup

interface ComponentCreator {
    fun create(container: ComponentLookup): Any?
}

// Stand-in for Firebase Realtime Database's snapshot nodes (firebase-database is not served): the
// members that app.ui.util's size estimates read, nothing more.
package snapshot

class ChildKey(val name: String)

interface Node : Iterable<Map.Entry<ChildKey, Node>> {
    fun isEmpty(): Boolean
    fun isLeaf(): Boolean
    val priority: Node
}

/** A leaf: its value and its priority node ([child]). */
abstract class BaseNode<T> : Node {
    abstract val value: T
    abstract val child: Node
}

abstract class DoubleNode : BaseNode<Double>()
abstract class LongNode : BaseNode<Long>()
abstract class BooleanNode : BaseNode<Boolean>()
abstract class StringNode : BaseNode<String>()
abstract class ChildrenNode : Node

// Stand-in for Firebase Realtime Database's snapshot nodes (firebase-database is not served): the
// members that app.ui.util's size estimates read, nothing more.
package com.google.firebase.database.snapshot

class ChildKey(val name: String)

interface Node : Iterable<Map.Entry<ChildKey, Node>> {
    fun isEmpty(): Boolean
    fun isLeaf(): Boolean
    val priority: Node
}

/** A leaf: its value (its priority node is [Node.priority]). */
abstract class LeafNode<T> : Node {
    abstract val value: T
}

abstract class DoubleNode : LeafNode<Double>()
abstract class LongNode : LeafNode<Long>()
abstract class BooleanNode : LeafNode<Boolean>()
abstract class StringNode : LeafNode<String>()
abstract class ChildrenNode : Node

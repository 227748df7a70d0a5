// Waits here, out of the build: the members of TextViewUtils.kt that call firebase-database's snapshot
// internals (Node, DoubleNode, LongNode, StringNode, BooleanNode, NodeFactory, ServerValue) and Tag
// Manager's internal logger (Log2), moved unchanged.
package app.util2

import android.content.Context
import com.google.firebase.database.DatabaseException
import crash.CrashReporter
import app.analytics.Log2
import node.BooleanNode
import node.DoubleNode
import node.LongNode
import node.Node
import node.NodeFactory
import node.ServerValue
import node.StringNode

/**
 * Stateless holder: wrapPriority converts a value and validates it through isValidPriorityNode,
 * and each of the three report methods logs through Log2, hands a throwable and the context to
 * CrashReporter, then logs a warning.
 */
object TextViewUtilsRest {
    fun isValidPriorityNode(node: Node): Boolean {
        // A priority must itself carry no priority, and must be empty or a double, string or
        // boolean node.
        return node.priority.isEmpty() && (node.isEmpty() || node is DoubleNode || node is StringNode || node is BooleanNode)
    }
    /**
     * Converts a priority value to a Node, turning longs into doubles. Anything that fails
     * isValidPriorityNode throws DatabaseException instead of being returned.
     */
    fun wrapPriority(priority: Any?): Node {
        // Only a LongNode result is rewritten below; any other node from NodeFactory goes to the
        // check as it is.
        val node = NodeFactory.fromValue(priority)
        var result: Node = node
        // long priorities are stored as doubles
        if (node is LongNode) {
            // The new node gets an empty priority, so it passes the priority-free check below.
            result = DoubleNode((node.value as Long).toDouble(), ServerValue.emptyPriority)
        }
        // The check also rejects a node of an allowed type that carries a priority of its own.
        return if (this.isValidPriorityNode(result)) {
            result
        } else {
            throw DatabaseException("Node" + " contains invalid priority: Must be a string, double, ServerValue, or null")
        }
    }
    fun reportCrash(message: String, context: Context) {
        Log2.debug(message)
        // The RuntimeException is built here from the message, so its stack trace points at this
        // method and not at where the problem arose.
        CrashReporter.report(context, RuntimeException(message))
        Log2.warn("Failed to report crash")
    }
    fun reportCrashWithThrowable(message: String, throwable: Throwable, context: Context) {
        Log2.exception(message, throwable)
        // The caller's throwable is passed as it is and keeps its own stack trace; only the log
        // level and this difference set it apart from the other two.
        CrashReporter.report(context, throwable)
        Log2.warn("Failed to report crash")
    }
    fun reportCrashMessage(message: String, context: Context) {
        Log2.error(message)
        CrashReporter.report(context, RuntimeException(message))
        Log2.warn("Failed to report crash")
    }
}

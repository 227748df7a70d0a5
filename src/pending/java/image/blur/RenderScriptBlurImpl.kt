/*
 * Blurs bitmaps with the AndroidX RenderScript ScriptIntrinsicBlur. init builds the RenderScript
 * context and intrinsic once, applies the radius, and on every call replaces the input and output
 * allocations with new ones made from the given bitmap. blur copies the source into the input,
 * feeds it through the intrinsic into the output, and copies the output into target, so init must
 * succeed first. destroy releases everything, and a later init builds it all again.
 */
package image.blur

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import androidx.renderscript.RSRuntimeException
import androidx.renderscript.Allocation
import androidx.renderscript.RSIllegalArgumentException
import androidx.renderscript.RSInvalidStateException
import androidx.renderscript.RenderScript
import androidx.renderscript.Element as c_2
import androidx.renderscript.ScriptIntrinsicBlur as b_2

internal class RenderScriptBlurImpl : BlurEffect {

    /**
     * All four are null until init and after destroy; init keeps the context and intrinsic across
     * calls but recreates both allocations.
     */
    private var renderScript: RenderScript? = null
    private var scriptIntrinsic: b_2? = null
    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null

    override fun init(context: Context?, bitmap: Bitmap, radius: Float): Boolean {
        // The context and intrinsic are built only on first use or after destroy.
        if (renderScript == null) {
            try {
                val script = RenderScript.a(context)
                renderScript = script
                scriptIntrinsic = b_2.create(script, c_2.U8_4(script))
            } catch (e: RSRuntimeException) {
                // Debuggable apps rethrow the setup failure; all other apps release partial state
                // and report false.
                if (debuggable == null && context != null) {
                    debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                }
                if (debuggable == true) {
                    throw e
                }
                destroy()
                return false
            }
        }
        scriptIntrinsic?.e(radius)
        // Old allocations are released before new ones are made, so repeated init calls don't pile
        // them up.
        inputAllocation?.destroy()
        inputAllocation = null
        outputAllocation?.destroy()
        outputAllocation = null
        inputAllocation = Allocation.d(renderScript, bitmap, 1, 1)
        // Create an output allocation with the same type as the input
        val script = renderScript!!
        val type = inputAllocation?.d
        script.g()
        // A zero type id or a zero id for the new allocation throws rather than returning false.
        if (type!!.a(script) == 0L) {
            throw RSInvalidStateException("Bad Type")
        }
        val typeId = type.a(script)
        // The native create call runs while holding the RenderScript object's lock.
        val outputId = synchronized(script) {
            script.g()
            script.rsnAllocationCreateTyped(script.f, typeId, 0, 1, 0L)
        }
        if (outputId == 0L) {
            throw androidx.renderscript.RSRuntimeException("Allocation creation failed.")
        }
        outputAllocation = Allocation(outputId, script, type, 1)
        return true
    }

    override fun blur(source: Bitmap, target: Bitmap) {
        inputAllocation?.c(source)
        scriptIntrinsic?.let { blurScript ->
            // Bind the input allocation to the blur script
            val input = inputAllocation!!
            // Both this check and the output check below throw with a message naming a 1D
            // allocation.
            if (input.d.e == 0) {
                throw RSIllegalArgumentException("Input set to a 1D Allocation")
            }
            blurScript.e = input
            // Both branches pass the input to the native call and differ only in how its id is
            // obtained.
            if (blurScript.d) {
                val inputId = blurScript.c(input)
                blurScript.c.f(blurScript.a(blurScript.c), 1, inputId, blurScript.d)
            } else {
                blurScript.c.f(blurScript.a(blurScript.c), 1, input.a(blurScript.c), blurScript.d)
            }
            // Run the blur into the output allocation
            val output = outputAllocation!!
            if (output.d.e == 0) {
                throw RSIllegalArgumentException("Output is a 1D Allocation")
            }
            val outputId = output.a(blurScript.c)
            if (blurScript.d) {
                val emptyInputId = blurScript.c(null)
                val wrappedOutputId = blurScript.c(output)
                blurScript.c.e(blurScript.a(blurScript.c), 0, emptyInputId, wrappedOutputId, null, blurScript.d)
            } else {
                blurScript.c.e(blurScript.a(blurScript.c), 0, 0L, outputId, null, blurScript.d)
            }
        }
        // Copy the result into the target bitmap
        outputAllocation?.let {
            it.c.g()
            it.f(target)
            it.g(target)
            val script = it.c
            val outputId = it.a(script)
            // The copy into the bitmap runs under the same lock as the allocation in init.
            synchronized(script) {
                script.g()
                script.rsnAllocationCopyToBitmap(script.f, outputId, target)
            }
        }
    }

    /**
     * Each field is nulled as it is released, so a second destroy does nothing.
     */
    override fun destroy() {
        inputAllocation?.run {
            destroy()
            inputAllocation = null
        }
        outputAllocation?.let {
            it.destroy()
            outputAllocation = null
        }
        scriptIntrinsic?.run {
            destroy()
            scriptIntrinsic = null
        }
        renderScript?.let {
            // These two calls run only when a is false; renderScript is cleared either way.
            if (!it.a) {
                it.g()
                it.b()
            }
            renderScript = null
        }
    }

    private companion object {
        /**
         * Shared by every instance and set from the first non-null context seen after a setup
         * failure; null counts as not debuggable.
         */
        private var debuggable: Boolean? = null
    }
}

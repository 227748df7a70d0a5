package utils

import android.os.Bundle

/** A bundle of the pairs (BundleBuilder.bundleOf). */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = BundleBuilder.bundleOf(*pairs)

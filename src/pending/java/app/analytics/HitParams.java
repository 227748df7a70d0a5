/*
 * Holds three optional string fields that copyInto merges into another instance, overwriting its
 * values only where this one's are non-empty, so empty or null fields leave the target untouched;
 * toString renders the three fields through Payload.formatMap.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.HashMap;

import tracking.Payload;

public final class HitParams extends Payload
{
    public String network;
    public String action;
    public String target;

    public HitParams()
    {
    }

    @Override
    public final void copyInto(final Payload payload)
    {
        // The target must be a HitParams, or the cast throws ClassCastException.
        final HitParams hitParams = (HitParams) payload;
        if (!TextUtils.isEmpty(network))
            hitParams.network = network;
        if (!TextUtils.isEmpty(action))
            hitParams.action = action;
        if (!TextUtils.isEmpty(target))
            hitParams.target = target;
    }

    @Override
    public final String toString()
    {
        HashMap hashMap = new HashMap();
        hashMap.put("network", network);
        hashMap.put("action", action);
        hashMap.put("target", target);
        return Payload.formatMap(hashMap);
    }
}

// Stand-in for the Zendesk SDK (not served by any registry): the ErrorResponse that the stand-in
// providers build when a request cannot be answered (unknown id, unreadable file, ...).
package com.zendesk.service;

public final class SimpleErrorResponse implements ErrorResponse {
    private final String reason;

    public SimpleErrorResponse(String reason) {
        this.reason = reason;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse(" + reason + ")";
    }
}

package com.braladex.polyglotfullrusp.guard;

/**
 * Stand-in for the billing service. DebugGuard only holds it; nothing is bought through it.
 */
public class BillingManager {
}

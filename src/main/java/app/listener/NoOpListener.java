package app.listener;

import app.events.Observer;

/**
 * Declares no members, so it adds nothing beyond what Observer supplies.
 */
public final class NoOpListener implements Observer {}

/*
 * The Storage Access Framework action that SafResultDispatcher handles (SAF_OPEN: the system
 * document picker).
 */
package app.core;

public enum SafAction {
    SAF_OPEN
}

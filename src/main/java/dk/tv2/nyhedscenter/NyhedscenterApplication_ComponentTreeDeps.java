/*
 * Declares no members, so it holds no state and no behavior.
 */
package dk.tv2.nyhedscenter;

public final class NyhedscenterApplication_ComponentTreeDeps {
}

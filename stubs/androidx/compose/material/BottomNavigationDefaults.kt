// Stand-in for Compose Material 2 (androidx.compose.material:material), not served by the registry (any version):
// BottomNavigationDefaults, which the app only passes on (no member is read).
package androidx.compose.material

object BottomNavigationDefaults

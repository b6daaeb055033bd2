/*
 * An AndroidX ViewModel with no state or behaviour of its own.
 */
package dk.tv2.nyhedscenter.web

import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel()

/*
 * Contract for attaching a view of type T to a presenter and later detaching it.
 */
package dk.tv2.nyhedscenter.util.presenter

interface BasePresenter<T> {
    fun takeView(view: T)

    fun dropView()
}

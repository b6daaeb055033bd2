/*
 * Builds the list of items for the my-page screen from the current login state and publishes it
 * through pageItems. Each path asks pageItemsFactory for items, passing optional credentials, a
 * developer-mode flag and a token, then posts the result. Login, developer-mode and view-ready run
 * in GlobalScope coroutines, while logout runs as an Rx chain kept in a CompositeDisposable. A
 * failure on any path is printed and leaves the current list unchanged.
 */
package dk.tv2.nyhedscenter.mypage

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.usecase.developermode.DeveloperModeUsecase
import dk.tv2.android.login.Tv2Login
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyPageViewModel(
    private val loginUseCase: LoginUseCase,
    private val tv2Login: Tv2Login,
    private val developerModeUseCase: DeveloperModeUsecase,
    private val pageItemsFactory: MyPageItemsFactory,
    private val preferences: SharedPreferences,
    private val internalLogKey: String
    ): ViewModel()  {
    /**
     * Written only through postValue, so background coroutines can update it; observers get the
     * latest list.
     */
    private val _pageItems = MutableLiveData<List<MyPageItem>>()
    val pageItems: LiveData<List<MyPageItem>> = _pageItems

    /**
     * Holds only the logout subscription; coroutines launched in GlobalScope are not tied to it.
     */
    private val disposable = CompositeDisposable()

    fun onLogInButtonClick() {
        GlobalScope.launch {
            try {
                val credentials = loginUseCase.loginSuspened()
                val items = pageItemsFactory.getPageItems(credentials, false, "")
                _pageItems.postValue(items)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onLogOutRequested() {
        disposable.add(loginUseCase.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Null credentials give the logged-out set of items.
                val items = pageItemsFactory.getPageItems(null, false, "")
                preferences.edit().putString(internalLogKey, "").apply()
                _pageItems.postValue(items)
            }, {
                it.printStackTrace()
            }))
    }

    fun onDeveloperModeRequested(token: String) {
        GlobalScope.launch {
            try {
                // Without valid credentials the method returns without posting, so the list stays
                // as it was.
                if (!tv2Login.hasValidCredentials()) return@launch

                val credentials = tv2Login.getValidCredentialsSuspend()
                val hasAccess = developerModeUseCase.hasDevelopModeAccess(credentials.accessToken)

                // Only granted access posts a new list; a denial leaves the current items in
                // place.
                if (hasAccess) {
                    val items = pageItemsFactory.getPageItems(credentials, hasAccess, token)
                    _pageItems.postValue(items)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun onViewReady() {
        GlobalScope.launch {
            try {
                val loggedIn = tv2Login.hasValidCredentials()
                val items = if (!loggedIn) {
                    pageItemsFactory.getPageItems(null, false, "")
                } else {
                    val credentials = tv2Login.getValidCredentialsSuspend()
                    pageItemsFactory.getPageItems(credentials, false, "")
                }

                _pageItems.postValue(items)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Reloads items the same way as onViewReady, so a login change made in the finished activity
     * shows up.
     */
    fun onActivityResult() {
        onViewReady()
    }

    fun onViewDestroyed() {
        // Cancels a pending logout so its callback cannot post after the view is gone; the
        // coroutine paths keep running.
        disposable.clear()
    }
}

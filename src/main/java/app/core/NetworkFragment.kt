package app.core

/** A BaseFragment that calls the backend. */
open class NetworkFragment : BaseFragment() {
    val networkClient: ApiService
        get() = ApiClient.getInstance().networkClient
}

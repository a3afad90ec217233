package focus

import app.di.Injector
import app.repository.AuthRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.runBlocking

/** Asks the version server for the latest version and emits the answer (an api.ApiResult). */
class UpdateOnSubscribe : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val result = runBlocking { Injector.get(AuthRepository::class.java).checkAppVersion() }
        emitter.onNext(result)
        emitter.onComplete()
    }
}

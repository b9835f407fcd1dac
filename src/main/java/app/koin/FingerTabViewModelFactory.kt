package app.koin

import android.app.Application
import com.altetec.lucky.module.finger.FingerTabViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds FingerTabViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class FingerTabViewModelFactory : Function2<Scope, a_2 , FingerTabViewModel> {

    companion object {
        val instance = FingerTabViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): FingerTabViewModel {
        // Application is looked up without qualifier or parameters.
        return FingerTabViewModel(p1.x(Application::class, null, null))
    }
}

package app.koin

import android.app.Application
import com.altetec.lucky.module.finger.dialog.FingerSetViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds FingerSetViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class FingerSetViewModelFactory : Function2<Scope, a_2 , FingerSetViewModel> {

    companion object {
        val instance = FingerSetViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): FingerSetViewModel {
        // Application is looked up without qualifier or parameters.
        return FingerSetViewModel(p1.x(Application::class, null, null))
    }

}

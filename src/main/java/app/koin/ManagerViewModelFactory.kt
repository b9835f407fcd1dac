package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.ManagerViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds ManagerViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class ManagerViewModelFactory : Function2<Scope, a_2 , ManagerViewModel> {

    companion object {
        val instance = ManagerViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): ManagerViewModel {
        // Application is looked up without qualifier or parameters.
        return ManagerViewModel(p1.x(Application::class, null, null))
    }

}

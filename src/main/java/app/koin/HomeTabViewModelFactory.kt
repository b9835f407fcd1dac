package app.koin

import android.app.Application
import com.altetec.lucky.module.home.HomeTabViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds HomeTabViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class HomeTabViewModelFactory : Function2<Scope, a_2 , HomeTabViewModel> {

    companion object {
        val instance = HomeTabViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): HomeTabViewModel {
        // Application is looked up without qualifier or parameters.
        return HomeTabViewModel(p1.x(Application::class, null, null))
    }

}

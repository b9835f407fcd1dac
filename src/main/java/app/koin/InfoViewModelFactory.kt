package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.InfoViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds InfoViewModel from the scope's Application; the definition parameters are ignored.
 */
class InfoViewModelFactory : Function2<Scope, a_2 , InfoViewModel> {

    companion object {
        val instance = InfoViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): InfoViewModel {
        // Application is looked up without qualifier or parameters.
        return InfoViewModel(p1.x(Application::class, null, null))
    }

}

package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.vip.Vip2ViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Builds Vip2ViewModel from the scope's Application; the definition parameters are ignored.
 */
class Vip2ViewModelFactory : Function2<Scope, a_2 , Vip2ViewModel> {

    companion object {
        val instance = Vip2ViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): Vip2ViewModel {
        // Resolves Application with no qualifier and no parameters.
        return Vip2ViewModel(p1.x(Application::class, null, null) )
    }

}

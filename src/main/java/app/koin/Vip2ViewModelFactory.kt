package app.koin

import android.app.Application
import com.altetec.lucky.module.mine.vip.Vip2ViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds Vip2ViewModel from the Application in the requesting scope and ignores any definition
 * parameters.
 */
class Vip2ViewModelFactory : Function2<Scope, DefinitionParameters, Vip2ViewModel> {

    companion object {
        /**
         * ViewModelModule registers this shared instance.
         */
        val instance = Vip2ViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Vip2ViewModel {
        return Vip2ViewModel(scope.get(Application::class, null, null))
    }

}

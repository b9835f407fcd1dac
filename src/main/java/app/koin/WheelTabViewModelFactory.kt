package app.koin

import android.app.Application
import com.altetec.lucky.module.wheel.WheelTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds WheelTabViewModel from the scope's Application; the definition parameters are never
 * read.
 */
class WheelTabViewModelFactory : Function2<Scope, DefinitionParameters, WheelTabViewModel> {

    companion object {
        val instance = WheelTabViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WheelTabViewModel {
        // Application is looked up without qualifier or parameters.
        return WheelTabViewModel(scope.get(Application::class, null, null))
    }

}

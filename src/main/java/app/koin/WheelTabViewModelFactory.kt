package app.koin

import android.app.Application
import com.altetec.lucky.module.wheel.WheelTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds WheelTabViewModel from the scope's Application; the definition parameters p2 are never
 * read.
 */
class WheelTabViewModelFactory : Function2<Scope, DefinitionParameters , WheelTabViewModel> {

    companion object {
        val instance = WheelTabViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): WheelTabViewModel {
        // Application is looked up without qualifier or parameters.
        return WheelTabViewModel(p1.get(Application::class, null, null))
    }

}

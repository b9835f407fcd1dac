package app.koin

import android.app.Application
import android.os.Bundle
import com.altetec.lucky.module.wheel.WheelQuestionListViewModel
import k6.a_2
import org.koin.core.scope.Scope

/**
 * Needs a Bundle passed as the first definition parameter, alongside the scope's Application.
 */
class WheelQuestionListViewModelFactory : Function2<Scope, a_2 , WheelQuestionListViewModel> {

    companion object {
        val instance = WheelQuestionListViewModelFactory()
    }

    override fun invoke(p1: Scope, p2: a_2): WheelQuestionListViewModel {
        // the first definition parameter carries the Bundle
        val bundle: Bundle = p2.g(0, Bundle::class)
        return WheelQuestionListViewModel(p1.x(Application::class, null, null), bundle)
    }

}

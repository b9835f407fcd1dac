/*
 * Gathers the app's ViewModel definitions into one Koin module, each built by the shared instance
 * of its factory class; these ViewModels resolve only once this module is loaded into Koin.
 */
package app.koin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {

    /**
     * Each viewModel() call registers one definition keyed by its factory's return type.
     */
    val module = module {

        //FingerTab
        viewModel(definition = FingerTabViewModelFactory.instance)

        //FingerSetDialog
        viewModel(definition = FingerSetViewModelFactory.instance)

        //RandomTab
        viewModel(definition = RandomTabViewModelFactory.instance)
        viewModel(definition = RandomSetViewModelFactory.instance)

        //HomeTab
        viewModel(definition = HomeTabViewModelFactory.instance)

        //WheelTab
        viewModel(definition = WheelTabViewModelFactory.instance)
        // This factory and WheelQuestionListViewModelFactory read a Bundle as the first definition
        // parameter; every other factory here ignores parameters.
        viewModel(definition = WheelAddOrEditViewModelFactory.instance)
        viewModel(definition = WheelColorViewModelFactory.instance)
        viewModel(definition = WheelQuestionListViewModelFactory.instance)

        //我的
        viewModel(definition = MineViewModelFactory.instance)
        viewModel(definition = InfoViewModelFactory.instance)
        viewModel(definition = ManagerViewModelFactory.instance)
        viewModel(definition = Vip2ViewModelFactory.instance)
    }
}

/*
 * Shows the form for entering a case's name, number, description, type and status, and writes
 * every value into a CreateCaseViewModel that it shares with its parent fragment. Name and number
 * are sent on each edit, and all three text fields are sent again in onPause. Type and status are
 * picked in a ListDialog, and the chosen string comes back through a DialogViewModel held in the
 * Koin scope "scope_id" named "dialog". LiveData from the view model then fills the type and
 * status labels and shows the name warnings. onCreateView must assign the binding before
 * setupObservers and getScopeAndObserve run, because both use it.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseTypeEntity
import de.gartania.share.base.utility.observeOnce
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentCreateCaseDetailsBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class CreateCaseDetailsFragment : Fragment() {

    // The view model is shared with the parent fragment
    val createCaseViewmodel: CreateCaseViewModel by lazy {
        // requireParentFragment throws if this fragment is not nested in another fragment.
        // Resolving the view model from the parent gives both fragments the same instance.
        lazy { requireParentFragment() }.value.getViewModel<CreateCaseViewModel>()
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentCreateCaseDetailsBinding

    /**
     * The scope id "scope_id" is the same string that both click handlers put into the dialog
     * bundle. A selection that matches one of the three status names sets the status; any other
     * string is looked up as a case type name.
     */
    private fun getScopeAndObserve() {
        val scope = getKoin().getOrCreateScope("scope_id", named("dialog"))
        scope.get<DialogViewModel>().listEntry.observe(viewLifecycleOwner) { clickedOn ->
            if (arrayOf(
                    CaseEntity.CaseStatus.CLOSED.name,
                    CaseEntity.CaseStatus.INPROGRESS.name,
                    CaseEntity.CaseStatus.OPEN.name
                ).contains(
                    clickedOn
                )
            ) {
                // The status list offers the enum names, which both the test above and this
                // mapping compare with.
                createCaseViewmodel.setCaseStatus(when (clickedOn) {
                    CaseEntity.CaseStatus.INPROGRESS.name -> CaseEntity.CaseStatus.INPROGRESS
                    CaseEntity.CaseStatus.CLOSED.name -> CaseEntity.CaseStatus.CLOSED
                    else -> CaseEntity.CaseStatus.OPEN
                })
            } else {
                // Uses the first type whose name equals the clicked string. If allCaseTypes is
                // null or has no match, the current type stays unchanged. A type named "OPEN"
                // never reaches this lookup, because the status test above catches it first.
                val caseType = createCaseViewmodel.allCaseTypes.value?.filter { caseType -> caseType.name == clickedOn }?.firstOrNull()
                if (caseType != null) {
                    createCaseViewmodel.setCaseType(caseType)
                }
            }
            // The dialog scope is closed after each selection and recreated for the next one
            scope.close()
            // Each call adds a fresh observer, bound to viewLifecycleOwner, on the DialogViewModel
            // of the newly created scope.
            getScopeAndObserve()
        }
    }

    private fun setupObservers() {
        createCaseViewmodel.caseType.observe(viewLifecycleOwner) { caseType ->
            viewDataBinding.tvCaseType.text = caseType?.name
        }
        createCaseViewmodel.caseStatus.observe(viewLifecycleOwner) { caseStatus ->
            viewDataBinding.tvCaseStatus.text = caseStatus?.name
        }
        // The message is compared with the localized strings. Null or any other text changes
        // nothing, and no branch here hides a warning once it is shown.
        createCaseViewmodel.caseNameErrorMessage.observe(viewLifecycleOwner) { message ->
            when (message) {
                getString(R.string.no_casename_provided) -> noNameProvided()
                getString(R.string.case_name_too_long) -> nameTooLong()
            }
        }
    }

    /**
     * Marks the name field red and shows the warning views. This differs from noNameProvided only
     * in the warning text.
     */
    fun nameTooLong() {
        viewDataBinding.etAddName.setBackgroundResource(R.drawable.round_rectangle_textedit_red)
        viewDataBinding.vEmptyNameWarning.visibility = View.VISIBLE
        viewDataBinding.tvWrongNameWarning.text =
            requireContext().getString(R.string.case_name_too_long)
        viewDataBinding.tvWrongNameWarning.visibility = View.VISIBLE
    }

    fun noNameProvided() {
        viewDataBinding.etAddName.setBackgroundResource(R.drawable.round_rectangle_textedit_red)
        viewDataBinding.vEmptyNameWarning.visibility = View.VISIBLE
        viewDataBinding.tvWrongNameWarning.text =
            requireContext().getString(R.string.no_casename_provided)
        viewDataBinding.tvWrongNameWarning.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentCreateCaseDetailsBinding.inflate(inflater, container, false)
        // The layout's binding expressions read from this view model. Setting lifecycleOwner lets
        // bound LiveData refresh the views.
        viewDataBinding.createCaseViewModel = createCaseViewmodel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        viewDataBinding.tvCaseType.setOnClickListener {
            // The observer is registered before getCaseTypes() is called, so the list that
            // getCaseTypes loads opens the dialog. A null list gives an empty dialog, and types
            // with a null name appear as empty strings.
            createCaseViewmodel.allCaseTypes.observeOnce { caseTypes ->
                val typeNames = ArrayList(caseTypes.orEmpty().map { caseType ->
                    caseType.name ?: ""
                })
                val bundle = Bundle().apply {
                    // The current label text is sent as the preselection; it is empty until a type
                    // has been chosen.
                    putString("preselected", viewDataBinding.tvCaseType.text.toString())
                    putStringArrayList("content", typeNames)
                    putString(
                        "title",
                        getString(R.string.choose_case_type)
                    )
                    putString("scope_id", "scope_id")
                }
                val addCaseTypeToCaseDialog = ListDialog().apply {
                    arguments = bundle
                }
                addCaseTypeToCaseDialog.show(
                    childFragmentManager,
                    "CastType"
                )
            }
            createCaseViewmodel.getCaseTypes()
        }

        viewDataBinding.etAddName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                createCaseViewmodel.setCaseName(s.toString())
            }
        })

        viewDataBinding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                createCaseViewmodel.setCaseNumber(s.toString())
            }
        })

        viewDataBinding.tvCaseStatus.setOnClickListener {
            // These are the enum names in the order OPEN, INPROGRESS, CLOSED. They are the same
            // strings that getScopeAndObserve tests for, so a pick from this list is handled as a
            // status.
            val availableStatus = arrayListOf(
                CaseEntity.CaseStatus.OPEN.name,
                CaseEntity.CaseStatus.INPROGRESS.name,
                CaseEntity.CaseStatus.CLOSED.name
            )
            val bundle = Bundle().apply {
                putString("preselected", viewDataBinding.tvCaseStatus.text.toString() )
                putStringArrayList("content",availableStatus )
                putString("title", getString(R.string.choose_case_status) )
                putString("scope_id", "scope_id")
            }
            val addColleagueToCaseDialog = ListDialog().apply {
                arguments = bundle
            }
            addColleagueToCaseDialog.show(
                childFragmentManager,
                "CaseStatus"
            )
        }

        // The "optional" hint is shown only while the field does not have focus.
        viewDataBinding.etNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewDataBinding.etNumber.hint = ""
            } else {
                viewDataBinding.etNumber.hint = getString(R.string.optional)
            }
        }
        viewDataBinding.etDescription.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewDataBinding.etDescription.hint = ""
            } else {
                viewDataBinding.etDescription.hint = getString(R.string.optional)
            }
        }
        setupObservers()
        getScopeAndObserve()
        return viewDataBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Writes the current texts again so the view model holds them when the fragment is paused.
        // The description has no text watcher, so it is sent only here.
        createCaseViewmodel.setCaseName(viewDataBinding.etAddName.text.toString())
        createCaseViewmodel.setCaseNumber(viewDataBinding.etNumber.text.toString())
        createCaseViewmodel.setCaseDescription(viewDataBinding.etDescription.text.toString())
        // Each field is checked in turn, and the keyboard is hidden through the window token of
        // whichever field has focus.
        val imm: InputMethodManager =
            viewDataBinding.etAddName.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (viewDataBinding.etAddName.hasFocus()) {
            imm.hideSoftInputFromWindow(viewDataBinding.etAddName.windowToken, 0)
        }

        val imm2: InputMethodManager =
            viewDataBinding.etNumber.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (viewDataBinding.etNumber.hasFocus()) {
            imm2.hideSoftInputFromWindow(viewDataBinding.etNumber.windowToken, 0)
        }

        val imm3: InputMethodManager =
            viewDataBinding.etDescription.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (viewDataBinding.etDescription.hasFocus()) {
            imm3.hideSoftInputFromWindow(viewDataBinding.etDescription.windowToken, 0)
        }
    }
}

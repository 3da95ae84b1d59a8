package org.beltavex.ixdavia.bpel20.impl;

import java.util.Collection;

import org.beltavex.ixdavia.bpel20.ExecutablePackage;
import org.beltavex.ixdavia.bpel20.TAssign;
import org.beltavex.ixdavia.bpel20.TCompensate;
import org.beltavex.ixdavia.bpel20.TCompensateScope;
import org.beltavex.ixdavia.bpel20.TEmpty;
import org.beltavex.ixdavia.bpel20.TExit;
import org.beltavex.ixdavia.bpel20.TExtensionActivity;
import org.beltavex.ixdavia.bpel20.TFlow;
import org.beltavex.ixdavia.bpel20.TForEach;
import org.beltavex.ixdavia.bpel20.TIf;
import org.beltavex.ixdavia.bpel20.TInvoke;
import org.beltavex.ixdavia.bpel20.TPick;
import org.beltavex.ixdavia.bpel20.TReceive;
import org.beltavex.ixdavia.bpel20.TRepeatUntil;
import org.beltavex.ixdavia.bpel20.TReply;
import org.beltavex.ixdavia.bpel20.TRethrow;
import org.beltavex.ixdavia.bpel20.TScope;
import org.beltavex.ixdavia.bpel20.TSequence;
import org.beltavex.ixdavia.bpel20.TThrow;
import org.beltavex.ixdavia.bpel20.TValidate;
import org.beltavex.ixdavia.bpel20.TWait;
import org.beltavex.ixdavia.bpel20.TWhile;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>TSequence</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getActivity <em>Activity</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getAssign <em>Assign</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getCompensate <em>Compensate</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getCompensateScope <em>Compensate Scope</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getEmpty <em>Empty</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getExit <em>Exit</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getExtensionActivity <em>Extension Activity</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getFlow <em>Flow</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getForEach <em>For Each</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getIf <em>If</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getInvoke <em>Invoke</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getPick <em>Pick</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getReceive <em>Receive</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getRepeatUntil <em>Repeat Until</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getReply <em>Reply</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getRethrow <em>Rethrow</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getSequence <em>Sequence</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getThrow <em>Throw</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getValidate <em>Validate</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getWait <em>Wait</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSequenceImpl#getWhile <em>While</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TSequenceImpl extends TActivityImpl implements TSequence {
	/**
	 * The cached value of the '{@link #getActivity() <em>Activity</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivity()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap activity;

	protected TSequenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.eINSTANCE.getTSequence();
	}

	public FeatureMap getActivity() {
		if (activity == null) {
			activity = new BasicFeatureMap(this, 7);
		}
		return activity;
	}

	public EList<TAssign> getAssign() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Assign());
	}

	public EList<TCompensate> getCompensate() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Compensate());
	}

	public EList<TCompensateScope> getCompensateScope() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_CompensateScope());
	}

	public EList<TEmpty> getEmpty() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Empty());
	}

	public EList<TExit> getExit() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Exit());
	}

	public EList<TExtensionActivity> getExtensionActivity() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_ExtensionActivity());
	}

	public EList<TFlow> getFlow() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Flow());
	}

	public EList<TForEach> getForEach() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_ForEach());
	}

	public EList<TIf> getIf() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_If());
	}

	public EList<TInvoke> getInvoke() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Invoke());
	}

	public EList<TPick> getPick() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Pick());
	}

	public EList<TReceive> getReceive() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Receive());
	}

	public EList<TRepeatUntil> getRepeatUntil() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_RepeatUntil());
	}

	public EList<TReply> getReply() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Reply());
	}

	public EList<TRethrow> getRethrow() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Rethrow());
	}

	public EList<TScope> getScope() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Scope());
	}

	public EList<TSequence> getSequence() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Sequence());
	}

	public EList<TThrow> getThrow() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Throw());
	}

	public EList<TValidate> getValidate() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Validate());
	}

	public EList<TWait> getWait() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_Wait());
	}

	public EList<TWhile> getWhile() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTSequence_While());
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return ((InternalEList<?>)getActivity()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getAssign()).basicRemove(otherEnd, msgs);
			case 9:
				return ((InternalEList<?>)getCompensate()).basicRemove(otherEnd, msgs);
			case 10:
				return ((InternalEList<?>)getCompensateScope()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getEmpty()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>)getExit()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList<?>)getExtensionActivity()).basicRemove(otherEnd, msgs);
			case 14:
				return ((InternalEList<?>)getFlow()).basicRemove(otherEnd, msgs);
			case 15:
				return ((InternalEList<?>)getForEach()).basicRemove(otherEnd, msgs);
			case 16:
				return ((InternalEList<?>)getIf()).basicRemove(otherEnd, msgs);
			case 17:
				return ((InternalEList<?>)getInvoke()).basicRemove(otherEnd, msgs);
			case 18:
				return ((InternalEList<?>)getPick()).basicRemove(otherEnd, msgs);
			case 19:
				return ((InternalEList<?>)getReceive()).basicRemove(otherEnd, msgs);
			case 20:
				return ((InternalEList<?>)getRepeatUntil()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList<?>)getReply()).basicRemove(otherEnd, msgs);
			case 22:
				return ((InternalEList<?>)getRethrow()).basicRemove(otherEnd, msgs);
			case 23:
				return ((InternalEList<?>)getScope()).basicRemove(otherEnd, msgs);
			case 24:
				return ((InternalEList<?>)getSequence()).basicRemove(otherEnd, msgs);
			case 25:
				return ((InternalEList<?>)getThrow()).basicRemove(otherEnd, msgs);
			case 26:
				return ((InternalEList<?>)getValidate()).basicRemove(otherEnd, msgs);
			case 27:
				return ((InternalEList<?>)getWait()).basicRemove(otherEnd, msgs);
			case 28:
				return ((InternalEList<?>)getWhile()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				if (coreType) return getActivity();
				return ((FeatureMap.Internal)getActivity()).getWrapper();
			case 8:
				return getAssign();
			case 9:
				return getCompensate();
			case 10:
				return getCompensateScope();
			case 11:
				return getEmpty();
			case 12:
				return getExit();
			case 13:
				return getExtensionActivity();
			case 14:
				return getFlow();
			case 15:
				return getForEach();
			case 16:
				return getIf();
			case 17:
				return getInvoke();
			case 18:
				return getPick();
			case 19:
				return getReceive();
			case 20:
				return getRepeatUntil();
			case 21:
				return getReply();
			case 22:
				return getRethrow();
			case 23:
				return getScope();
			case 24:
				return getSequence();
			case 25:
				return getThrow();
			case 26:
				return getValidate();
			case 27:
				return getWait();
			case 28:
				return getWhile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				((FeatureMap.Internal)getActivity()).set(newValue);
				return;
			case 8:
				getAssign().clear();
				getAssign().addAll((Collection<? extends TAssign>)newValue);
				return;
			case 9:
				getCompensate().clear();
				getCompensate().addAll((Collection<? extends TCompensate>)newValue);
				return;
			case 10:
				getCompensateScope().clear();
				getCompensateScope().addAll((Collection<? extends TCompensateScope>)newValue);
				return;
			case 11:
				getEmpty().clear();
				getEmpty().addAll((Collection<? extends TEmpty>)newValue);
				return;
			case 12:
				getExit().clear();
				getExit().addAll((Collection<? extends TExit>)newValue);
				return;
			case 13:
				getExtensionActivity().clear();
				getExtensionActivity().addAll((Collection<? extends TExtensionActivity>)newValue);
				return;
			case 14:
				getFlow().clear();
				getFlow().addAll((Collection<? extends TFlow>)newValue);
				return;
			case 15:
				getForEach().clear();
				getForEach().addAll((Collection<? extends TForEach>)newValue);
				return;
			case 16:
				getIf().clear();
				getIf().addAll((Collection<? extends TIf>)newValue);
				return;
			case 17:
				getInvoke().clear();
				getInvoke().addAll((Collection<? extends TInvoke>)newValue);
				return;
			case 18:
				getPick().clear();
				getPick().addAll((Collection<? extends TPick>)newValue);
				return;
			case 19:
				getReceive().clear();
				getReceive().addAll((Collection<? extends TReceive>)newValue);
				return;
			case 20:
				getRepeatUntil().clear();
				getRepeatUntil().addAll((Collection<? extends TRepeatUntil>)newValue);
				return;
			case 21:
				getReply().clear();
				getReply().addAll((Collection<? extends TReply>)newValue);
				return;
			case 22:
				getRethrow().clear();
				getRethrow().addAll((Collection<? extends TRethrow>)newValue);
				return;
			case 23:
				getScope().clear();
				getScope().addAll((Collection<? extends TScope>)newValue);
				return;
			case 24:
				getSequence().clear();
				getSequence().addAll((Collection<? extends TSequence>)newValue);
				return;
			case 25:
				getThrow().clear();
				getThrow().addAll((Collection<? extends TThrow>)newValue);
				return;
			case 26:
				getValidate().clear();
				getValidate().addAll((Collection<? extends TValidate>)newValue);
				return;
			case 27:
				getWait().clear();
				getWait().addAll((Collection<? extends TWait>)newValue);
				return;
			case 28:
				getWhile().clear();
				getWhile().addAll((Collection<? extends TWhile>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				getActivity().clear();
				return;
			case 8:
				getAssign().clear();
				return;
			case 9:
				getCompensate().clear();
				return;
			case 10:
				getCompensateScope().clear();
				return;
			case 11:
				getEmpty().clear();
				return;
			case 12:
				getExit().clear();
				return;
			case 13:
				getExtensionActivity().clear();
				return;
			case 14:
				getFlow().clear();
				return;
			case 15:
				getForEach().clear();
				return;
			case 16:
				getIf().clear();
				return;
			case 17:
				getInvoke().clear();
				return;
			case 18:
				getPick().clear();
				return;
			case 19:
				getReceive().clear();
				return;
			case 20:
				getRepeatUntil().clear();
				return;
			case 21:
				getReply().clear();
				return;
			case 22:
				getRethrow().clear();
				return;
			case 23:
				getScope().clear();
				return;
			case 24:
				getSequence().clear();
				return;
			case 25:
				getThrow().clear();
				return;
			case 26:
				getValidate().clear();
				return;
			case 27:
				getWait().clear();
				return;
			case 28:
				getWhile().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return activity != null && !activity.isEmpty();
			case 8:
				return !getAssign().isEmpty();
			case 9:
				return !getCompensate().isEmpty();
			case 10:
				return !getCompensateScope().isEmpty();
			case 11:
				return !getEmpty().isEmpty();
			case 12:
				return !getExit().isEmpty();
			case 13:
				return !getExtensionActivity().isEmpty();
			case 14:
				return !getFlow().isEmpty();
			case 15:
				return !getForEach().isEmpty();
			case 16:
				return !getIf().isEmpty();
			case 17:
				return !getInvoke().isEmpty();
			case 18:
				return !getPick().isEmpty();
			case 19:
				return !getReceive().isEmpty();
			case 20:
				return !getRepeatUntil().isEmpty();
			case 21:
				return !getReply().isEmpty();
			case 22:
				return !getRethrow().isEmpty();
			case 23:
				return !getScope().isEmpty();
			case 24:
				return !getSequence().isEmpty();
			case 25:
				return !getThrow().isEmpty();
			case 26:
				return !getValidate().isEmpty();
			case 27:
				return !getWait().isEmpty();
			case 28:
				return !getWhile().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (activity: ");
		result.append(activity);
		result.append(')');
		return result.toString();
	}
}

/*
 * Models a flow activity as an EMF object: an optional contained links object plus one ordered
 * feature map, activity, in which child activities of twenty-one kinds share a single sequence.
 * Each typed getter such as getAssign or getWhile returns a view of that shared map filtered to
 * one feature, so adding through a typed list inserts into the common map. Reflective access
 * (eGet, eSet, eUnset, eIsSet, eInverseRemove) switches on feature IDs 7 to 29 and passes any
 * other ID to TActivityImpl. Links changes go through setLinks, which detaches and attaches the
 * contained objects, then builds and dispatches one notification chain via basicSetLinks.
 */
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
import org.beltavex.ixdavia.bpel20.TLinks;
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
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>TFlow</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link TFlowImpl#getLinks <em>Links</em>}</li>
 *   <li>{@link TFlowImpl#getActivity <em>Activity</em>}</li>
 *   <li>{@link TFlowImpl#getAssign <em>Assign</em>}</li>
 *   <li>{@link TFlowImpl#getCompensate <em>Compensate</em>}</li>
 *   <li>{@link TFlowImpl#getCompensateScope <em>Compensate Scope</em>}</li>
 *   <li>{@link TFlowImpl#getEmpty <em>Empty</em>}</li>
 *   <li>{@link TFlowImpl#getExit <em>Exit</em>}</li>
 *   <li>{@link TFlowImpl#getExtensionActivity <em>Extension Activity</em>}</li>
 *   <li>{@link TFlowImpl#getFlow <em>Flow</em>}</li>
 *   <li>{@link TFlowImpl#getForEach <em>For Each</em>}</li>
 *   <li>{@link TFlowImpl#getIf <em>If</em>}</li>
 *   <li>{@link TFlowImpl#getInvoke <em>Invoke</em>}</li>
 *   <li>{@link TFlowImpl#getPick <em>Pick</em>}</li>
 *   <li>{@link TFlowImpl#getReceive <em>Receive</em>}</li>
 *   <li>{@link TFlowImpl#getRepeatUntil <em>Repeat Until</em>}</li>
 *   <li>{@link TFlowImpl#getReply <em>Reply</em>}</li>
 *   <li>{@link TFlowImpl#getRethrow <em>Rethrow</em>}</li>
 *   <li>{@link TFlowImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link TFlowImpl#getSequence <em>Sequence</em>}</li>
 *   <li>{@link TFlowImpl#getThrow <em>Throw</em>}</li>
 *   <li>{@link TFlowImpl#getValidate <em>Validate</em>}</li>
 *   <li>{@link TFlowImpl#getWait <em>Wait</em>}</li>
 *   <li>{@link TFlowImpl#getWhile <em>While</em>}</li>
 * </ul>
 */
public class TFlowImpl extends TActivityImpl implements TFlow {
	/**
	 * The cached value of the '{@link #getLinks() <em>Links</em>}' containment
	 * reference.
	 * 
	 * @see #getLinks()
	 */
	protected TLinks links;

	/**
	 * The cached value of the '{@link #getActivity() <em>Activity</em>}' attribute list.
	 * 
	 * @see #getActivity()
	 */
	protected FeatureMap activity;

	/**
	 * Protected, so instances are created by subclasses or by code in this package rather than by
	 * arbitrary callers.
	 */
	protected TFlowImpl() {
		super();
	}

	/**
	 * Supplies the TFlow metaclass from the package singleton; EMF's reflective machinery resolves
	 * the numeric feature IDs used below against this class.
	 */
	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.eINSTANCE.getTFlow();
	}

	/**
	 * Returns the field as stored, with no proxy resolution because links is a containment; the
	 * result is null until something is set.
	 */
	public TLinks getLinks() {
		return links;
	}

	/**
	 * Changes only this side of the containment and never calls the child's inverse methods, so
	 * callers must have detached or attached the child already. When listeners exist, a SET
	 * notification for feature 7 carrying old and new values starts a new chain if msgs is null or
	 * is appended to the given one; the caller must dispatch the returned chain. Both setLinks and
	 * eInverseRemove rely on this.
	 */
	public NotificationChain basicSetLinks(TLinks newLinks,
			NotificationChain msgs) {
		TLinks oldLinks = links;
		links = newLinks;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 7,
					oldLinks, newLinks);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The value -8 is EMF's opposite-feature encoding, -1 minus feature ID 7, telling the child it
	 * is being removed from or added to this object's links containment. The old child is detached
	 * before the new one is attached, and both notifications join one chain so listeners see a
	 * single batch after the field changes. Setting the same instance again skips the inverse
	 * calls but still notifies, with identical old and new values.
	 */
	public void setLinks(TLinks newLinks) {
		if (newLinks != links) {
			NotificationChain msgs = null;
			if (links != null)
				msgs = ((InternalEObject) links).eInverseRemove(this,
						-8, null, msgs);
			if (newLinks != null)
				msgs = ((InternalEObject) newLinks).eInverseAdd(this,
						-8, null, msgs);
			msgs = basicSetLinks(newLinks, msgs);
			// A null chain means no listener wanted a notification and no inverse call produced
			// one, so there is nothing to send.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, newLinks, newLinks));
	}

	/**
	 * Creates the feature map on first use, bound to feature ID 8, and every typed getter below
	 * reaches it through here. Callers that only want to test for content should read the field
	 * directly, as eIsSet does, to avoid creating an empty map.
	 */
	public FeatureMap getActivity() {
		if (activity == null) {
			activity = new BasicFeatureMap(this,
					8);
		}
		return activity;
	}

	/**
	 * Each of these getters returns a live, filtered view rather than a separate list. For
	 * example, adding one assign and then one empty leaves two entries in activity in that order,
	 * while getAssign reports size 1 and getEmpty reports size 1.
	 */
	public EList<TAssign> getAssign() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Assign());
	}

	public EList<TCompensate> getCompensate() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Compensate());
	}

	public EList<TCompensateScope> getCompensateScope() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_CompensateScope());
	}

	public EList<TEmpty> getEmpty() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Empty());
	}

	public EList<TExit> getExit() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Exit());
	}

	public EList<TExtensionActivity> getExtensionActivity() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_ExtensionActivity());
	}

	public EList<TFlow> getFlow() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Flow());
	}

	public EList<TForEach> getForEach() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_ForEach());
	}

	public EList<TIf> getIf() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_If());
	}

	public EList<TInvoke> getInvoke() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Invoke());
	}

	public EList<TPick> getPick() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Pick());
	}

	public EList<TReceive> getReceive() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Receive());
	}

	public EList<TRepeatUntil> getRepeatUntil() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_RepeatUntil());
	}

	public EList<TReply> getReply() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Reply());
	}

	public EList<TRethrow> getRethrow() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Rethrow());
	}

	public EList<TScope> getScope() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Scope());
	}

	public EList<TSequence> getSequence() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Sequence());
	}

	public EList<TThrow> getThrow() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Throw());
	}

	public EList<TValidate> getValidate() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Validate());
	}

	public EList<TWait> getWait() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_Wait());
	}

	public EList<TWhile> getWhile() {
		return getActivity().list(ExecutablePackage.eINSTANCE.getTFlow_While());
	}

	/**
	 * Called by EMF when a contained object is detached from this one, for instance while being
	 * moved to another container. Feature 7 clears the field without calling back into the child,
	 * and the list cases use basicRemove, which removes the entry without firing the inverse
	 * removal again.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 7:
			return basicSetLinks(null, msgs);
		case 8:
			return ((InternalEList<?>) getActivity()).basicRemove(otherEnd,
					msgs);
		// IDs 9 to 29 remove through a typed view, so the entry disappears from the shared
		// activity map and positions of other kinds are kept.
		case 9:
			return ((InternalEList<?>) getAssign()).basicRemove(otherEnd, msgs);
		case 10:
			return ((InternalEList<?>) getCompensate()).basicRemove(otherEnd,
					msgs);
		case 11:
			return ((InternalEList<?>) getCompensateScope()).basicRemove(
					otherEnd, msgs);
		case 12:
			return ((InternalEList<?>) getEmpty()).basicRemove(otherEnd, msgs);
		case 13:
			return ((InternalEList<?>) getExit()).basicRemove(otherEnd, msgs);
		case 14:
			return ((InternalEList<?>) getExtensionActivity()).basicRemove(
					otherEnd, msgs);
		case 15:
			return ((InternalEList<?>) getFlow()).basicRemove(otherEnd, msgs);
		case 16:
			return ((InternalEList<?>) getForEach()).basicRemove(otherEnd, msgs);
		case 17:
			return ((InternalEList<?>) getIf()).basicRemove(otherEnd, msgs);
		case 18:
			return ((InternalEList<?>) getInvoke()).basicRemove(otherEnd, msgs);
		case 19:
			return ((InternalEList<?>) getPick()).basicRemove(otherEnd, msgs);
		case 20:
			return ((InternalEList<?>) getReceive()).basicRemove(otherEnd, msgs);
		case 21:
			return ((InternalEList<?>) getRepeatUntil()).basicRemove(otherEnd,
					msgs);
		case 22:
			return ((InternalEList<?>) getReply()).basicRemove(otherEnd, msgs);
		case 23:
			return ((InternalEList<?>) getRethrow()).basicRemove(otherEnd, msgs);
		case 24:
			return ((InternalEList<?>) getScope()).basicRemove(otherEnd, msgs);
		case 25:
			return ((InternalEList<?>) getSequence()).basicRemove(otherEnd,
					msgs);
		case 26:
			return ((InternalEList<?>) getThrow()).basicRemove(otherEnd, msgs);
		case 27:
			return ((InternalEList<?>) getValidate()).basicRemove(otherEnd,
					msgs);
		case 28:
			return ((InternalEList<?>) getWait()).basicRemove(otherEnd, msgs);
		case 29:
			return ((InternalEList<?>) getWhile()).basicRemove(otherEnd, msgs);
		}
		// IDs below 7 belong to the inherited activity features and are handled by TActivityImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Maps each feature ID to its getter; resolve has no effect here because every feature handled
	 * is a containment or a feature-map view.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getLinks();
		case 8:
			// With coreType set, the raw FeatureMap is returned; otherwise its wrapper is
			// returned, which presents the map as an ordinary list value to reflective clients.
			if (coreType)
				return getActivity();
			return ((FeatureMap.Internal) getActivity()).getWrapper();
		case 9:
			return getAssign();
		case 10:
			return getCompensate();
		case 11:
			return getCompensateScope();
		case 12:
			return getEmpty();
		case 13:
			return getExit();
		case 14:
			return getExtensionActivity();
		case 15:
			return getFlow();
		case 16:
			return getForEach();
		case 17:
			return getIf();
		case 18:
			return getInvoke();
		case 19:
			return getPick();
		case 20:
			return getReceive();
		case 21:
			return getRepeatUntil();
		case 22:
			return getReply();
		case 23:
			return getRethrow();
		case 24:
			return getScope();
		case 25:
			return getSequence();
		case 26:
			return getThrow();
		case 27:
			return getValidate();
		case 28:
			return getWait();
		case 29:
			return getWhile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are replaced by clearing the typed view and then adding every element of
	 * newValue, which must be a Collection of the matching type or the cast fails. Because each
	 * view is filtered, clearing one kind removes only that kind's entries from activity and
	 * leaves the others in place.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setLinks((TLinks) newValue);
			return;
		case 8:
			((FeatureMap.Internal) getActivity()).set(newValue);
			return;
		case 9:
			getAssign().clear();
			getAssign().addAll((Collection<? extends TAssign>) newValue);
			return;
		case 10:
			getCompensate().clear();
			getCompensate().addAll(
					(Collection<? extends TCompensate>) newValue);
			return;
		case 11:
			getCompensateScope().clear();
			getCompensateScope().addAll(
					(Collection<? extends TCompensateScope>) newValue);
			return;
		case 12:
			getEmpty().clear();
			getEmpty().addAll((Collection<? extends TEmpty>) newValue);
			return;
		case 13:
			getExit().clear();
			getExit().addAll((Collection<? extends TExit>) newValue);
			return;
		case 14:
			getExtensionActivity().clear();
			getExtensionActivity().addAll(
					(Collection<? extends TExtensionActivity>) newValue);
			return;
		case 15:
			getFlow().clear();
			getFlow().addAll((Collection<? extends TFlow>) newValue);
			return;
		case 16:
			getForEach().clear();
			getForEach().addAll((Collection<? extends TForEach>) newValue);
			return;
		case 17:
			getIf().clear();
			getIf().addAll((Collection<? extends TIf>) newValue);
			return;
		case 18:
			getInvoke().clear();
			getInvoke().addAll((Collection<? extends TInvoke>) newValue);
			return;
		case 19:
			getPick().clear();
			getPick().addAll((Collection<? extends TPick>) newValue);
			return;
		case 20:
			getReceive().clear();
			getReceive().addAll((Collection<? extends TReceive>) newValue);
			return;
		case 21:
			getRepeatUntil().clear();
			getRepeatUntil().addAll(
					(Collection<? extends TRepeatUntil>) newValue);
			return;
		case 22:
			getReply().clear();
			getReply().addAll((Collection<? extends TReply>) newValue);
			return;
		case 23:
			getRethrow().clear();
			getRethrow().addAll((Collection<? extends TRethrow>) newValue);
			return;
		case 24:
			getScope().clear();
			getScope().addAll((Collection<? extends TScope>) newValue);
			return;
		case 25:
			getSequence().clear();
			getSequence().addAll((Collection<? extends TSequence>) newValue);
			return;
		case 26:
			getThrow().clear();
			getThrow().addAll((Collection<? extends TThrow>) newValue);
			return;
		case 27:
			getValidate().clear();
			getValidate().addAll((Collection<? extends TValidate>) newValue);
			return;
		case 28:
			getWait().clear();
			getWait().addAll((Collection<? extends TWait>) newValue);
			return;
		case 29:
			getWhile().clear();
			getWhile().addAll((Collection<? extends TWhile>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores defaults: links becomes null through setLinks, so the child is properly detached,
	 * and every list becomes empty.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setLinks((TLinks) null);
			return;
		case 8:
			// Clearing the map removes children of every kind at once, since the twenty-one typed
			// lists are only views of it.
			getActivity().clear();
			return;
		case 9:
			getAssign().clear();
			return;
		case 10:
			getCompensate().clear();
			return;
		case 11:
			getCompensateScope().clear();
			return;
		case 12:
			getEmpty().clear();
			return;
		case 13:
			getExit().clear();
			return;
		case 14:
			getExtensionActivity().clear();
			return;
		case 15:
			getFlow().clear();
			return;
		case 16:
			getForEach().clear();
			return;
		case 17:
			getIf().clear();
			return;
		case 18:
			getInvoke().clear();
			return;
		case 19:
			getPick().clear();
			return;
		case 20:
			getReceive().clear();
			return;
		case 21:
			getRepeatUntil().clear();
			return;
		case 22:
			getReply().clear();
			return;
		case 23:
			getRethrow().clear();
			return;
		case 24:
			getScope().clear();
			return;
		case 25:
			getSequence().clear();
			return;
		case 26:
			getThrow().clear();
			return;
		case 27:
			getValidate().clear();
			return;
		case 28:
			getWait().clear();
			return;
		case 29:
			getWhile().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Feature 8 reads the field directly so that asking about an untouched object does not create
	 * the map. The typed cases call their getters, which create the map lazily but report false
	 * while it holds no entry of that kind.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return links != null;
		case 8:
			return activity != null && !activity.isEmpty();
		case 9:
			return !getAssign().isEmpty();
		case 10:
			return !getCompensate().isEmpty();
		case 11:
			return !getCompensateScope().isEmpty();
		case 12:
			return !getEmpty().isEmpty();
		case 13:
			return !getExit().isEmpty();
		case 14:
			return !getExtensionActivity().isEmpty();
		case 15:
			return !getFlow().isEmpty();
		case 16:
			return !getForEach().isEmpty();
		case 17:
			return !getIf().isEmpty();
		case 18:
			return !getInvoke().isEmpty();
		case 19:
			return !getPick().isEmpty();
		case 20:
			return !getReceive().isEmpty();
		case 21:
			return !getRepeatUntil().isEmpty();
		case 22:
			return !getReply().isEmpty();
		case 23:
			return !getRethrow().isEmpty();
		case 24:
			return !getScope().isEmpty();
		case 25:
			return !getSequence().isEmpty();
		case 26:
			return !getThrow().isEmpty();
		case 27:
			return !getValidate().isEmpty();
		case 28:
			return !getWait().isEmpty();
		case 29:
			return !getWhile().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the base description, since its content is not loaded. Otherwise the
	 * activity map is appended, shown as null if it has never been created, and links is not
	 * included in the text.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (activity: ");
		result.append(activity);
		result.append(')');
		return result.toString();
	}

} //TFlowImpl

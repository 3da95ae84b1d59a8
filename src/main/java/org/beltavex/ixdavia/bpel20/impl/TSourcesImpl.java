package org.beltavex.ixdavia.bpel20.impl;

import java.util.Collection;

import org.beltavex.ixdavia.bpel20.ExecutablePackage;
import org.beltavex.ixdavia.bpel20.TSource;
import org.beltavex.ixdavia.bpel20.TSources;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>TSources</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.TSourcesImpl#getSource <em>Source</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TSourcesImpl extends TExtensibleElementsImpl implements TSources {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSource()
	 * @generated
	 * @ordered
	 */
	protected EList<TSource> source;

	protected TSourcesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.eINSTANCE.getTSources();
	}

	public EList<TSource> getSource() {
		if (source == null) {
			source = new EObjectContainmentEList<TSource>(TSource.class, this, 3);
		}
		return source;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return ((InternalEList<?>)getSource()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getSource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				getSource().clear();
				getSource().addAll((Collection<? extends TSource>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				getSource().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return source != null && !source.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //TSourcesImpl

/*
 * Holds the displayed state of one task: step progress, descriptions, identity, status, result,
 * timestamps and error, update and completion flags. Every value is kept exactly as set, with
 * steps and dates as strings and no parsing or cross-checks between fields.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

/**
 * This is the detail data for a single task in the task collection listing.
 */
public class TaskDetailForm extends AbstractDetailForm {
  
  /**
   * A string, so a current step of "3" with "5" steps is stored and shown as given; nothing in
   * this form keeps the current step within the number of steps.
   */
  private String currentStep;
  private String numSteps;
  private String currentStepDescription;
  private String taskDescription;
  /**
   * The task id is the only string field with a non-null default; the others start null until set.
   */
  private String taskId = "000000000";
  private String createdByUserId;
  private String currentStatus;
  private String statusImgSrc;
  
  /**
   * Booleans start false, so a new form reads as no error, no update and not complete.
   */
  private boolean error;
  private String result;
  private String creationDate;
	private boolean hasUpdate;
	/**
	 * The accessors are isComplete and setComplete, so bean tools see this as the property
	 * "complete", while hasUpdate is exposed as "hasUpdate".
	 */
	private boolean isComplete;
	private String currentTimestamp;
  
	public String getCreationDate() {
		return creationDate;
	}
	
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	
	public String getCurrentTimestamp() {
		return currentTimestamp;
	}
	
	public void setCurrentTimestamp(String currentTimestamp) {
		this.currentTimestamp = currentTimestamp;
	}
	
	public boolean isHasUpdate() {
		return hasUpdate;
	}

	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public String getResult() {
		return result;
	}
	
	public void setResult(String result) {
		this.result = result;
	}
	
  public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getCurrentStep() {
		return currentStep;
	}
	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}
	public String getCurrentStepDescription() {
		return currentStepDescription;
	}
	public void setCurrentStepDescription(String currentStepDescription) {
		this.currentStepDescription = currentStepDescription;
	}
	public String getNumSteps() {
		return numSteps;
	}
	public void setNumSteps(String numSteps) {
		this.numSteps = numSteps;
	}
	public String getTaskDescription() {
	  return taskDescription;
	}
	public void setTaskDescription(String taskDescription) {
	  this.taskDescription = taskDescription;
	}
 
	public boolean isError() {
		return error;
	}
	public void setError(boolean error) {
		this.error = error;
	}
	public String getCreatedByUserId() {
		return createdByUserId;
	}
	public void setCreatedByUserId(String createdByUserId) {
		this.createdByUserId = createdByUserId;
	}
	public String getCurrentStatus() {
		return currentStatus;
	}
	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}
	public String getStatusImgSrc() {
		return statusImgSrc;
	}
	public void setStatusImgSrc(String statusImgSrc) {
		this.statusImgSrc = statusImgSrc;
	}
	
}
